/*
 * Exposes a notification's background colour for binding. When isread is 1 the colour is 0;
 * otherwise it is lightBlue with alpha 70. A property callback recomputes it when the read flag's
 * property id fires.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.Observable;
import android.databinding.ObservableInt;

import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.utility.ColorHelper;

public class NotificationViewModel extends CommonItemViewModel<Notification> {

    /**
     * Colour int, where 0 is the read case; it follows getIsread() through the callback.
     */
    public ObservableInt backgroundColor;
    private  int readColor;
    private Observable.OnPropertyChangedCallback readStatusChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            switch (propertyId){
                // data binding property id of the read flag
                case 3:
                    backgroundColor.set(item.getIsread() == 1 ? 0 : NotificationViewModel.this.readColor);
                    break;
            }
        }
    };


    public NotificationViewModel(Notification notification) {
        super(notification);
        // Computed once per view model and reused by both the constructor and the callback.
        this.readColor = ColorHelper.getColorWithAlpha(R.color.lightBlue, 70);
        backgroundColor = new ObservableInt(notification.getIsread() == 1 ? 0 : this.readColor);
        notification.addOnPropertyChangedCallback(readStatusChanged);
    }



    /**
     * The author id doubles as the profile image key.
     */
    public String getUserProfileImageKey(){
        return item.getAuthorid();
    }

}
