// Stand-in (stubs/) for the LayaAir engine's event listener interface.
package layaair.game.conch;

public interface ILayaEventListener {
    void destory();

    void ExitGame();
}
