package css.device.sc_platform.common.tables;

/**
 * A table which contains indexes of Oids common to the SC platform screens.
 * No RDM screen reads a name of its own, so it holds no rows here.
 *
 */
public interface ScCommonOidTable {

	/**
	 * Empty on purpose, so any lookup in it finds nothing.
	 */
	public static final Object [][] SCCOMMON_OID_TABLE = { 
		};
}
