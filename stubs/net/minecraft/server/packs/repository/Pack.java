/*
 * The factory keeps only the id, the title and the resources made from the id, and ignores the
 * other arguments.
 */
package net.minecraft.server.packs.repository;

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackType;

/** Stand-in for the game's resource pack. */
public record Pack(String id, Component title, FilePackResources resources) {

    public enum Position {
        TOP
    }

    public static Pack m_245429_(String id, Component title, boolean required,
            Function<String, FilePackResources> resources, PackType type, Position position, PackSource source) {
        return new Pack(id, title, resources.apply(id));
    }
}
