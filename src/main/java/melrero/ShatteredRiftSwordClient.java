/*
 * Client entry point registers nothing; sword behaviour runs server-side.
 */
package melrero;

import net.fabricmc.api.ClientModInitializer;

public class ShatteredRiftSwordClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
