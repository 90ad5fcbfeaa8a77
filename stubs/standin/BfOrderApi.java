/*
 * Stand-in for the BF order server (config.properties url): order/....
 * Part of StandInServer (not part of the app).
 */
package standin;

public class BfOrderApi implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
    }

    @Override
    public void reset() {
    }
}
