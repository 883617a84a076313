// Stand-in for the intercom SDK's AppConfig: the app's configuration (its base colour).
package intercom.intercomsdk.models;

public class AppConfig {

    private final String mBaseColor;

    public AppConfig(String baseColor) {
        mBaseColor = baseColor;
    }

    public String getBaseColor() {
        return mBaseColor;
    }
}
