/*
 * Holds a shared constant table of SNMP object identifiers used by the RDM screens. Each row has
 * three entries: a symbolic object name, the dotted OID string, and a Byte type code. Per the
 * inline notes, code 2 marks an integer32 value and code 4 a char array. Rows are grouped by
 * comments into GPS, GPS channel, box, common system, fan, GPS system, switch, reference system
 * and reference table sections.
 */
package css.device.sc_platform.rdm.tables;

/**
 * A table which contains indexes of Oids for the RDM Screens.
 *
 */
public interface RDMOidTable {

	/**
	 * Callers index each row as [0] name, [1] OID and [2] type. Within a group, entries share a
	 * prefix and differ only in the final arc; for example, the reference table entries end in .1,
	 * .2, .3 and .100 under the same .13.4.1 prefix. Only scBoxName uses type 4, and every other
	 * row uses 2. Names are unique across rows, so a lookup by name finds at most one row.
	 */
	public static final Object [][] RDM_OID_TABLE = { 
		// GPS table
		{ "scCommonGPSConfigIndexID",	  		".1.3.6.1.4.1.161.3.6.23.2.9.4.1.100",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSInitialLatPos",  		".1.3.6.1.4.1.161.3.6.23.2.9.4.1.3",  	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSInitialLonPos", 		".1.3.6.1.4.1.161.3.6.23.2.9.4.1.4",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSAltitude", 				".1.3.6.1.4.1.161.3.6.23.2.9.4.1.5",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSCurrentTimeMessage", 	".1.3.6.1.4.1.161.3.6.23.2.9.4.1.6",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSCurrDOP",				".1.3.6.1.4.1.161.3.6.23.2.9.4.1.7",	new Byte((byte)2) /*integer32*/},		
		{ "scGPSNumOfTrackedSat", 		".1.3.6.1.4.1.161.3.6.23.2.9.4.1.8",	new Byte((byte)2) /*integer32*/},
		{ "scGPSChannelReceiverStatus",	".1.3.6.1.4.1.161.3.6.23.2.9.4.1.9",	new Byte((byte)2) /*integer32*/},
		{ "scGPS1PPSCableDelayOffset", 	".1.3.6.1.4.1.161.3.6.23.2.9.4.1.10",	new Byte((byte)2) /*integer32*/},
		// GPS channel table
		{ "scChannelInstance",		   		".1.3.6.1.4.1.161.3.6.23.2.9.6.1.4",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSChannelSVID",  	 	  		".1.3.6.1.4.1.161.3.6.23.2.9.6.1.1",  	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSChannelMode", 	   			".1.3.6.1.4.1.161.3.6.23.2.9.6.1.2",	new Byte((byte)2) /*integer32*/}, 
		{ "scGPSChannelSignalStrength",		".1.3.6.1.4.1.161.3.6.23.2.9.6.1.3",	new Byte((byte)2) /*integer32*/}, 
		// Box Table
		{ "scBoxNum",				 	  	  ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.3",	          new Byte((byte)2) /*integer32*/},
		{ "scBoxName",					  	  ".1.3.6.1.4.1.161.3.6.23.2.4.4.1.2",	          new Byte((byte)4) /*char array*/},		
		// Common system
		{ "scCommonBoxState",	       		  ".1.3.6.1.4.1.161.3.6.51.2.1.2.1.2",		 new Byte((byte)2) /*integer32*/},		
		{ "scCommonBoxRequestedState", 		  ".1.3.6.1.4.1.161.3.6.51.2.1.2.1.3",		 new Byte((byte)2) /*integer32*/},		
		{ "scCommonBoxCause",	       		  ".1.3.6.1.4.1.161.3.6.51.2.1.2.1.4",		 new Byte((byte)2) /*integer32*/},			
		{ "scCommonBoxInstanceID",	       	  ".1.3.6.1.4.1.161.3.6.51.2.1.2.1.1000",	 new Byte((byte)2) /*integer32*/},
		// Fan system	
		{ "scCommonFanState",	      		  ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.2",		 new Byte((byte)2) /*integer32*/},		
		{ "scCommonFanCause",	       		  ".1.3.6.1.4.1.161.3.6.23.2.5.2.1.4",		 new Byte((byte)2) /*integer32*/},		
		// GPS System		
		{ "scCommonGPSState",	      		  ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.2",		     new Byte((byte)2) /*integer32*/},		
		{ "scCommonGPSCause",				  ".1.3.6.1.4.1.161.3.6.23.2.9.2.1.4",		     new Byte((byte)2) /*integer32*/},
		// Switch System 
		{ "scCommonSwitchState",    		  ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.2",	 	     new Byte((byte)2) /*integer32*/},		
		{ "scCommonSwitchCause",	   		  ".1.3.6.1.4.1.161.3.6.23.2.10.2.1.4",	 	     new Byte((byte)2) /*integer32*/},		
		// Reference System
		{ "scCommonRefSvcState", 		  	  ".1.3.6.1.4.1.161.3.6.23.2.13.2.1.2",          new Byte((byte)2) /* integer32 */},
		{ "scCommonRefSvcCause", 		  	  ".1.3.6.1.4.1.161.3.6.23.2.13.2.1.4",			 new Byte((byte)2) /* integer32 */},
		// Reference Table
		{ "scCommonRefSvcSourceType", 		  ".1.3.6.1.4.1.161.3.6.23.2.13.4.1.1",                     new Byte((byte)2) /* integer32 */},
		{ "scCommonRefSvcSourceState", 		  ".1.3.6.1.4.1.161.3.6.23.2.13.4.1.2",                     new Byte((byte)2) /* integer32 */},
		{ "scCommonRefSvcSourceAlignment", 	  ".1.3.6.1.4.1.161.3.6.23.2.13.4.1.3",                     new Byte((byte)2) /* integer32 */},
		{ "scCommonRefSvcSourceInstanceID" ,  ".1.3.6.1.4.1.161.3.6.23.2.13.4.1.100",                   new Byte((byte)2) /* integer32 */ }
		};
}
