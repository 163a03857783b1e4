/*
 * Opens RDM screens by operation name. Each recognized name owns one screen maker field, which is
 * created and built on the first request and re-initialized on each later request, so the same
 * maker object is reused for the life of this handler. Names are compared ignoring case, and
 * unknown names are only logged as a warning.
 */
package css.device.sc_platform.rdm;

import css.core.appservices.cs.ConnectionService;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.device.common.screens.CommonNewVlanScreenMaker;
import css.device.common.screens.CommonStatusReportPanelMaker;
import css.device.common.screens.CommonVersionMaker;
import css.device.sc_platform.rdm.screens.RDMCalibrationScreenMaker;
import css.device.sc_platform.rdm.screens.RDMGPSInfoScreenMaker;
import css.device.sc_platform.rdm.screens.RDMStatusPanelMaker;
import css.device.sc_platform.rdm.screens.ReferenceServiceScreenMaker;

import pnm.util.OperationHandlerIfc;

public class RDMServiceOperationalHandler implements OperationHandlerIfc,
		CssConstants {
	private static final CssLogger LOG = CssLogger
			.getCssLogger(RDMServiceOperationalHandler.class);
	/**
	 * Each of these fields is null until its operation is first selected. The null check in
	 * operationSelected decides between buildService and initialize.
	 */
	private RDMStatusPanelMaker m_RDMStatusPanelMaker;
	private CommonVersionMaker m_RDMVersionMaker;
	private CommonStatusReportPanelMaker m_RDMStatusReportPanelMaker;
	private ReferenceServiceScreenMaker m_referenceServiceMaker;
	private RDMGPSInfoScreenMaker m_rdmGPSInfoScreenMaker;
	private CommonNewVlanScreenMaker commonNewVlanScreenMaker;
	private RDMCalibrationScreenMaker m_rdmGpsReceiverCalibrationScreenMaker;
	
	public RDMServiceOperationalHandler() {
		LOG.enter("RDMServiceOperationalHandler");

		LOG.exit("RDMServiceOperationalHandler");
	}

	public void operationSelected(String p_strName, Object object) {
		LOG.enter("operationSelected", new Object[] { p_strName, object });

		// p_strName must be non-null, because calling equalsIgnoreCase on a null name throws
		// NullPointerException, which this method does not catch.
		if (p_strName.equalsIgnoreCase("Status Panel Screens")) {
			if (m_RDMStatusPanelMaker == null) {
				m_RDMStatusPanelMaker = new RDMStatusPanelMaker();
				// buildService runs once per maker, and later selections call initialize instead.
				// For example, a second "status panel screens" request skips construction and goes
				// to initialize.
				m_RDMStatusPanelMaker.buildService();
			} else {
				m_RDMStatusPanelMaker.initialize();
			}
		} else if (p_strName.equalsIgnoreCase("Status Report Screen")) {
			if (m_RDMStatusReportPanelMaker == null) {
				m_RDMStatusReportPanelMaker = new CommonStatusReportPanelMaker();
				m_RDMStatusReportPanelMaker.buildService();
			} else {
				m_RDMStatusReportPanelMaker.initialize();
			}
		} else if (p_strName.equalsIgnoreCase("GPS Information")) {
			if (m_rdmGPSInfoScreenMaker == null) {
				m_rdmGPSInfoScreenMaker = new RDMGPSInfoScreenMaker();
				m_rdmGPSInfoScreenMaker.buildService();
			} else {
				m_rdmGPSInfoScreenMaker.initialize();
			}
		} else if (p_strName.equalsIgnoreCase("Reference Service")) {
			if (null == m_referenceServiceMaker) {
				m_referenceServiceMaker = new ReferenceServiceScreenMaker();
				m_referenceServiceMaker.buildService();
			} else {
				m_referenceServiceMaker.initialize();
			}
		} else if (p_strName.equalsIgnoreCase("Versions Screen")) {
			if (m_RDMVersionMaker == null) {
				m_RDMVersionMaker = new CommonVersionMaker();
				m_RDMVersionMaker.buildService();
			} else {
				m_RDMVersionMaker.initialize();
			}
			
		} else if (p_strName.equalsIgnoreCase("Vlan Screen")) {
			if (commonNewVlanScreenMaker == null) {
				commonNewVlanScreenMaker = new CommonNewVlanScreenMaker();
				commonNewVlanScreenMaker.buildService();
			} else {
				commonNewVlanScreenMaker.initialize();
			}
		}
		
		else if (p_strName.equalsIgnoreCase("GPS Receiver Calibration")) {
			// The calibration screen is opened only if a serial connection is granted. When the
			// request returns false, nothing is built and nothing is logged.
			if(true == ConnectionService.requestConnectionType ("serial"))
			{
			if (m_rdmGpsReceiverCalibrationScreenMaker == null) {
				m_rdmGpsReceiverCalibrationScreenMaker = new RDMCalibrationScreenMaker();
				m_rdmGpsReceiverCalibrationScreenMaker.buildService();
			} else {
				m_rdmGpsReceiverCalibrationScreenMaker.initialize();
			}
			}
		}
		else {
			// Reached for any name not matched above, including different spellings; matching
			// ignores only case, not spaces.
			LOG.warn("No such operation name exist: " + p_strName);
		}

		LOG.exit("operationSelected");
	}
}
