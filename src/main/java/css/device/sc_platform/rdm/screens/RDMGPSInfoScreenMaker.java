/*
 * Configures the generic GPS Information screen through three data tables that the base class
 * reads. The command table lists, for each command id, a set of names and their types; the
 * listener table binds each id to a trigger, INI or a named button, with an optional helper method
 * name; and the updater table names the screen method paired with each command id.
 */
package css.device.sc_platform.rdm.screens;

import css.core.util.CssLogger;
import css.device.common.screens.GenericScreenMaker;

public class RDMGPSInfoScreenMaker extends GenericScreenMaker
{
    private static final CssLogger LOG                  = CssLogger
                                                                .getCssLogger( RDMGPSInfoScreenMaker.class );

    /**
     * These ids are the keys joining the command, listener and updater tables, so each value must
     * appear identically in all three.
     */
    final int GPSINFORMATION=1;
    final int GPSCHANNELTABLE=2; 
    /**
     * In each command row the names array and the types array run in parallel and must have the
     * same length: ten for GPSINFORMATION, four for GPSCHANNELTABLE and two for GPSSETCABLEDELAY,
     * where the instance id is a String and the offset an Integer.
     */
    final int GPSSETCABLEDELAY=3; 
    
    public RDMGPSInfoScreenMaker()
    {
        LOG.enter( "RDMGPSInfoScreenMaker" );

        m_screenName = "GPS Information";
        m_sessionType = "GPS Information Session";
        m_gui = new RDMGPSInfoScreen();
        m_handle = this;

        // Fixed dialog size in pixels, 700 wide and 550 high.
        m_screenSize_X = 700;
        m_screenSize_Y = 550;

        // define command rules table for this screen
        m_cmdHandlerRulesTable = new Object[][]
        {
            { new Integer( GPSINFORMATION ), 
          new String[]
            { "scBoxNum",
              "scCommonGPSConfigIndexID",
              "scGPSInitialLatPos",
              "scGPSInitialLonPos",
              "scGPSAltitude",
              "scGPSCurrentTimeMessage",
              "scGPSCurrDOP",
              "scGPSNumOfTrackedSat",
              "scGPSChannelReceiverStatus",
              "scGPS1PPSCableDelayOffset" },
          new String[]
            { "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]",
              "Integer[]" },

            new Integer( 1006 ) }, 
              { new Integer( GPSCHANNELTABLE ), 
          new String[]
            { "scChannelInstance", 
              "scGPSChannelSVID", 
              "scGPSChannelMode", 
              "scGPSChannelSignalStrength" }, 
          new String[]
            { "Integer[]", 
              "Integer[]", 
              "Integer[]", 
              "Integer[]" }, 
            new Integer( 1006 ) }, 
              { new Integer( GPSSETCABLEDELAY ), 
          new String[]
            { "scGPS1PPSCableDelayOffset.instanceId",
              "scGPS1PPSCableDelayOffset" },
          new String[]
            { "String",
              "Integer" },

            new Integer( 1010 ) } };

        // get GUI in rules Table
        m_guiListenerRulesTable = new Object[][]
        {
           { "INI", new Integer( GPSINFORMATION ), null, null, null, Boolean.TRUE }, 
           { "INI", new Integer( GPSCHANNELTABLE ), null, null, null, null }, 
           { "m_refreshButton", new Integer( GPSINFORMATION ), null, null, "resetFlag", Boolean.TRUE }, 
           { "m_refreshButton", new Integer( GPSCHANNELTABLE ), null, null, null, null }, 
           { "m_butSetCableDelayValue", new Integer( GPSSETCABLEDELAY ), null, null, "getCableDelayOffsetValue", 
              Boolean.TRUE } };

        // get GUI update rules Table
        m_guiUpdaterRulesTable =
            new Object[][]
            { 
              { new Integer(GPSINFORMATION), "updateGPSInformation", new String[]
            { "-1" } }, 
              { new Integer(GPSCHANNELTABLE), "updateGPSChannelTable", new String[]
            { "-1" } },
              { new Integer(GPSSETCABLEDELAY), "updateSetCableDelay", new String[]
            { "-2" } }
            };

        // INI is bound to GPSINFORMATION and GPSCHANNELTABLE; the refresh button is bound to the
        // same two, with resetFlag for the first; m_butSetCableDelayValue alone is bound to
        // GPSSETCABLEDELAY through getCableDelayOffsetValue, which the updater table pairs with
        // updateSetCableDelay.
        LOG.exit( "RDMGPSInfoScreenMaker" );
    }
}
