/*
 * Adding a source hands it straight to the consumer given at construction.
 */
package net.minecraftforge.event;

import java.util.function.Consumer;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;

/** Stand-in for Forge's event that collects pack finders. */
public record AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) {

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.accept(source);
    }
}
