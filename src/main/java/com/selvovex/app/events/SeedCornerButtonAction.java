/*
 * Describes an action from a seed's corner button: an action type that the IntDef limits to
 * opening or closing details, a seed key, and optionally a parent seed key. The two constructors
 * fill different fields. The key-pair form leaves actionType at 0, which is neither allowed value,
 * and the typed form leaves parentSeedKey null.
 */
package com.selvovex.app.events;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SeedCornerButtonAction {
    public static final int ACTION_OPEN_SEED_DETAILS = 1;
    public static final int ACTION_CLOSE_SEED_DETAILS = 2;

    /**
     * SOURCE retention means the annotation only guides lint at build time. At runtime nothing
     * stops another int from being stored, and setActionType takes an unannotated int.
     */
    @IntDef({ACTION_OPEN_SEED_DETAILS, ACTION_CLOSE_SEED_DETAILS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeedCornerButtonsActions {
    }
    @SeedCornerButtonsActions
    private int actionType;
    private String seedKey;
    private String parentSeedKey;

    /**
     * Constructor for an action with a parent seed
     *
     * @param seedKey seedKey
     * @param parentSeedKey parent seedKey
     */
    public SeedCornerButtonAction(String seedKey, String parentSeedKey) {
        this.seedKey = seedKey;
        this.parentSeedKey = parentSeedKey;
    }

    /**
     * Constructor for an action of the given type
     *
     * @param actionType  actionType
     * @param seedKey seedKey
     */
    public SeedCornerButtonAction(@SeedCornerButtonsActions int actionType, String seedKey) {
        this.actionType = actionType;
        this.seedKey = seedKey;
    }

    public String getSeedKey() {
        return seedKey;
    }

    public void setSeedKey(String seedKey) {
        this.seedKey = seedKey;
    }

    public String getParentSeedKey() {
        return parentSeedKey;
    }

    public void setParentSeedKey(String parentSeedKey) {
        this.parentSeedKey = parentSeedKey;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
