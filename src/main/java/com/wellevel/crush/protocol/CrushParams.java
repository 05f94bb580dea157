/*
 * Holds crush settings as CrushPacket.readCrushParams decodes them: the enabled flag, then the
 * maximum count, then the cooldown, matching the constructor's parameter order.
 */
package com.wellevel.crush.protocol;

public class CrushParams {
    private Boolean enabled;
    private Integer maxCount;
    private Integer cooldown;

    public CrushParams(Boolean enabled, Integer maxCount,
                       Integer cooldown) {
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.cooldown = cooldown;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getCooldown() {
        return cooldown;
    }
}
