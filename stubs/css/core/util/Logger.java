/* Stand-in for the CSS host application's log file writer. */
package css.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Logger
{
    private final Writer m_writer;
    private boolean m_bEnabled = true;

    public Logger(File p_file) throws IOException
    {
        m_writer = new FileWriter(p_file);
    }

    public void write(String p_strData) throws IOException
    {
        m_writer.write(p_strData);
    }

    public void flush() throws IOException
    {
        m_writer.flush();
    }

    public void close() throws IOException
    {
        m_bEnabled = false;
        m_writer.close();
    }

    public boolean isLogEnabled()
    {
        return m_bEnabled;
    }
}
