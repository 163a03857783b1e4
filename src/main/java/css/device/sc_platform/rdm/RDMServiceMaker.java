/*
 * Prepares the RDM service by registering the shared SC OID table and then the RDM OID table with
 * the SNMP interface. It loads the SC error message file only when the RDM registration succeeds,
 * and the returned code reflects the last step attempted.
 */
package css.device.sc_platform.rdm;

import css.core.service.DataObject;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssErrorCodes;
import css.core.util.CssLogger;
import css.core.util.popup.PopupProperties;
import css.device.common.service.ServiceMaker;
import css.device.common.util.DeviceConstants;
import css.device.sc_platform.common.tables.ScCommonOidTable;
import css.device.sc_platform.rdm.tables.RDMOidTable;

public class RDMServiceMaker extends ServiceMaker implements CssErrorCodes,
		CssConstants, RDMOidTable, DeviceConstants,ScCommonOidTable {
	private static final CssLogger LOG = CssLogger.getCssLogger(RDMServiceMaker.class);

	public RDMServiceMaker() {

		LOG.enter("RDMServiceMaker");

		

		LOG.exit("RDMServiceMaker");

	}

	/**
	 * This method initializes this application.  
	 *
	 * @return  int value representing the error encountered during the initialization process.
	 */

	public int initiateService() {

		LOG.enter("initiateService");

		// Stays -99 when the RDM registration returns no DataObject, which also skips loading the
		// messages.
		int rc = -99;

        DataObject ret = null;
		

		ret = CSSUtilities.addOID(SCCOMMON_OID_TABLE, "Common Service Initialization");
		// A failure of the common table is only logged and does not change rc.
		if (null == ret || ret.getError() != 0) {
			LOG.error( "Trouble adding the common SC OIDs to SNMP Interface");
		}
		
		ret = CSSUtilities.addOID(RDM_OID_TABLE, "RDM Service Initialization");
		if (null != ret) {
			rc = ret.getError();
		}
		

		if (rc == 0) {
			rc = PopupProperties.addMessages(SC_SERVICE_ERROR_MESSAGES_FILE);
		} else {
			LOG.error( "Unable to add error messages.");
		}
		// Set whatever rc is, so the device type reads RDM even after a failed initialization.
		m_deviceType = "RDM";

		LOG.exit("initiateService");

		return rc;
	}
}
