/*
 * Routes a named operation to a device-specific handler chosen from the css.core.deviceandhwtype
 * system property. The handler class is loaded by name through the CSS class loader the first time
 * it is needed, and the instance is kept in a field for later calls. Exceptions raised while
 * loading or running the delegate are caught and logged rather than passed to the caller.
 */
package css.device.sc_platform;

import css.core.util.CssConstants;
import css.core.util.CssLogger;

import pnm.util.EngineUtilities;
import pnm.util.OperationHandlerIfc;

public class CommonSCServiceOperationalHandler implements OperationHandlerIfc, CssConstants
{
	/**
	 * Each field holds one lazily created delegate. It stays null until its device branch first
	 * runs, and that one instance is reused for every later operation on that branch.
	 */
	private OperationHandlerIfc m_oSscApp = null;
    private OperationHandlerIfc m_oIscApp = null;
    private OperationHandlerIfc m_oSummitApp = null;
    private OperationHandlerIfc m_oGscCscApp = null;
	
	private static final CssLogger LOG = CssLogger.getCssLogger(CommonSCServiceOperationalHandler.class);

	public void operationSelected(String p_strName, Object object)
	{
		LOG.enter("operationSelected", new Object [] {p_strName, object});

		try
		{
			// A missing property yields UNKNOWN, which matches no branch and ends in the error log
			// below.
			String strDeviceModel = System.getProperty("css.core.deviceandhwtype", "UNKNOWN");
			
			ClassLoader clsLoader = EngineUtilities.getCssClassLoader();
			
			// This exception is caught by the handler at the bottom, so a missing loader only
			// produces a log entry.
			if(null == clsLoader )
			{
				throw new UnsupportedOperationException("CSS class loader is not available. Further processing is not possible!!!");
			}
			
			// Matching is by substring and the branches are tested in this order. A model string
			// such as "GCP 8000 RDM" takes this branch and then the RDM sub-branch.
			if (strDeviceModel.indexOf("GCP 8000") >= 0)
			{
				if (strDeviceModel.indexOf("RDM") >= 0)
				{
					if (null == m_oSummitApp)
					{
						// newInstance needs a public no-argument constructor on the loaded class.
						// Class-not-found, access and cast failures all land in the catch block
						// below.
						m_oSummitApp = (OperationHandlerIfc) (clsLoader.loadClass ("css.device.sc_platform.rdm.RDMServiceOperationalHandler")).newInstance();
					}
					m_oSummitApp.operationSelected (p_strName, object);
				}
				else
				{
					if (null == m_oSummitApp)
					{
						m_oSummitApp = (OperationHandlerIfc) clsLoader.loadClass ("css.device.sc_platform.scsummit.SCSummitServiceOperationalHandler").newInstance();
					}
					m_oSummitApp.operationSelected (p_strName, object);
				}
			}
			else if (strDeviceModel.indexOf("MTC 9600") >= 0)
			{
				if (null == m_oSscApp)
				{
				    m_oSscApp = (OperationHandlerIfc) clsLoader.loadClass ("css.device.sc_platform.ssc.SscServiceOperationalHandler").newInstance();
				}
				m_oSscApp.operationSelected (p_strName, object);
			}
			else if (strDeviceModel.indexOf("PSC 9600") >= 0)
			{
				if (null == m_oIscApp)
				{
					m_oIscApp = (OperationHandlerIfc) clsLoader.loadClass ("css.device.sc_platform.isc.IscServiceOperationalHandler").newInstance();
				}
				m_oIscApp.operationSelected (p_strName, object);
			}
			else if (strDeviceModel.indexOf("GCP CSC") >= 0)
			{
				if (null == m_oGscCscApp)
				{
					m_oGscCscApp = (OperationHandlerIfc) clsLoader.loadClass ("css.device.sc_platform.gcpcsc.GcpCscServiceOperationalHandler").newInstance();
				}
				m_oGscCscApp.operationSelected (p_strName, object);	
			}
			else
			{
				LOG.error ("operationSelected - No such operation name exist");
			}		
		}
		catch (Exception e)
		{
			LOG.error ("operationSelected - No such operation name exist:", e);
		}

		LOG.exit("operationSelected");
	}
}
