package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

/** Stand-in for the game's pack finder: hands each pack it finds to the consumer. */
public interface RepositorySource {

    void loadPacks(Consumer<Pack> packConsumer);
}
