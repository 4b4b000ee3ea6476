// Stand-in for Minecraft's item data component type: a named key.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
