/* Stand-in for the CSS host application's interface of an open screen. */
package css.device.common.service;

public interface Serviceable
{
    void closeScreen(boolean p_bChildScreen);
}
