/*
 * Base for the Firebase providers: the observable `inSynchronization` flag that each subclass
 * checks and flips in start and stop, so repeated calls do nothing, plus a helper that wraps one
 * key and value in a map for writes.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableBoolean;
import android.support.v4.util.ArrayMap;

import com.selvovex.app.kotlin.repository.data.common.CommonFirebaseModel;

import java.util.Map;

public abstract class CommonDataProvider<T extends CommonFirebaseModel>{

    public ObservableBoolean inSynchronization = new ObservableBoolean(false);

    protected Map<String,Object> getSingleFirebaseKeyValue(String key, Object object){
        Map<String,Object> firebaseMap = new ArrayMap<>();
        firebaseMap.put(key, object);
        return firebaseMap;
    }

    public abstract void startSynchronization();
    public abstract void stopSynchronization();
}
