package xyz.calretra.amps.common;

/**
 * Keys shared by AMPS and its channel adapters.
 */
public class AMPSConstants {
    /** Key of the Sigmob entry in the init config's local extra map. */
    public static final String AMPS_LOCAL_EXTRA_DATA_SIGMOB = "sigmobLocalExtraData";
}
