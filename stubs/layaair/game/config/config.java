// Stand-in (stubs/) for the LayaAir engine's configuration; network checking is on, the engine's default.
package layaair.game.config;

public class config {
    private static final config INSTANCE = new config();

    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return INSTANCE;
    }
}
