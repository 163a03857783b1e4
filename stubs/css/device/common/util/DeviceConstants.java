/* Stand-in for the CSS host application's device constants: the one the RDM plug-in reads. */
package css.device.common.util;

public interface DeviceConstants
{
    /** Resource of the SC services' error messages, found through the CSS class loader. */
    String SC_SERVICE_ERROR_MESSAGES_FILE = "sc_service_error_messages.properties";
}
