/*
 * Defines the legend visibility settings as eight fixed instances, one visible and one hidden for
 * each of the alarm, state, equipment and general legend keys. Callers pick a constant rather than
 * build one, because the constructor is private.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

/**
 * The class LegendParaVisible.
 */
public final class LegendParaVisible {
    private String legendType = "";
    private boolean visible = true;
    
   static final private String ALARM_LEGEND_KEY="LegendParaVisible.alarm.legend.key";
   static final private String STATE_LEGEND_KEY="LegendParaVisible.state.legend.key";
   static final private String EQUIP_LEGEND_KEY="LegendParaVisible.equip.legend.key";
   static final private String LEGEND_KEY="LegendParaVisible.legend.key";

   public static final LegendParaVisible ALARM_LEGEND_VISIBLE = new LegendParaVisible(
           ALARM_LEGEND_KEY, true);
   public static final LegendParaVisible ALARM_LEGEND_DISVISIBLE = new LegendParaVisible(
           ALARM_LEGEND_KEY, false);

   public static final LegendParaVisible STATE_LEGEND_VISIBLE = new LegendParaVisible(
           STATE_LEGEND_KEY, true);
   public static final LegendParaVisible STATE_LEGEND_DISVISIBLE = new LegendParaVisible(
           STATE_LEGEND_KEY, false);

   public static final LegendParaVisible EQUIP_LEGEND_VISIBLE = new LegendParaVisible(
           EQUIP_LEGEND_KEY, true);
   public static final LegendParaVisible EQUIP_LEGEND_DISVISIBLE = new LegendParaVisible(
           EQUIP_LEGEND_KEY, false);

   public static final LegendParaVisible LEGEND_VISIBLE = new LegendParaVisible(LEGEND_KEY,
            true);
   public static final LegendParaVisible LEGEND_DISVISIBLE = new LegendParaVisible(LEGEND_KEY,
            false);

    /**
     * Private, so the eight constants below are the only instances the class ever makes.
     */
    private LegendParaVisible(String type, boolean isvisible) {
        legendType = type;
        this.visible = isvisible;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LegendParaVisible)) {
            return false;
        }

        LegendParaVisible legendVisible = (LegendParaVisible) object;
        // Two settings match only when both the legend key and the visibility flag agree, so the
        // visible and hidden constants of one key are never equal.
        if(!legendType.equals(legendVisible.legendType) || visible != legendVisible.visible ){
            return false;
        }

        return true;
    }

    /**
     * Identity hash stays consistent with equals because each key and flag pair exists as exactly
     * one instance.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
