/* Stand-in for the CSS host application's interface of a screen that writes a log file. */
package css.device.common.util;

public interface LogFileClosable
{
    boolean isFileOpen();

    void closeFile();
}
