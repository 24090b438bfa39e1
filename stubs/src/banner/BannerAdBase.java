package banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad service's banner: it keeps the last request it was asked to load and shows no ad. */
public class BannerAdBase extends View {
    public AdRequestData request;

    public BannerAdBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(AdRequestData request) {
        this.request = request;
    }
}
