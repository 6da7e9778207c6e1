// Stand-in for Forge 47's FMLCommonSetupEvent: queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.*;

public class FMLCommonSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // The work runs at once on the caller, unlike Forge, which defers it to the main thread.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
