/*
 * Stand-in for the BF account server (config.properties url): user/....
 * Part of StandInServer (not part of the app).
 */
package standin;

public class BfUserApi implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
    }

    @Override
    public void reset() {
    }
}
