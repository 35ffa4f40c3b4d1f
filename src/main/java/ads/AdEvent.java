/*
 * Holds two final strings that are set once in the constructor and never change afterwards.
 */
package ads;

/**
 * An ad slot: the ad format and the ad unit that serves it.
 */
public class AdEvent {
    public final String format;
    public final String unitId;

    public AdEvent(String format, String unitId) {
        this.format = format;
        this.unitId = unitId;
    }
}
