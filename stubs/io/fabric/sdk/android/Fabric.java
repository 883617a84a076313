// Stand-in for Fabric's Fabric: keeps the kits it is given in memory (nothing is sent).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric sInstance;

    private final List<Kit> mKits;

    private Fabric(Kit[] kits) {
        mKits = Arrays.asList(kits);
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric(kits.clone());
        }
        return sInstance;
    }

    public List<Kit> getKits() {
        return mKits;
    }
}
