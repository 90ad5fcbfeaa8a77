/*
 * Stand-in for the integration server (developer_config.properties logUrl): api/..., client/log/....
 * Part of StandInServer (not part of the app).
 */
package standin;

public class IntegrationApi implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
    }

    @Override
    public void reset() {
    }
}
