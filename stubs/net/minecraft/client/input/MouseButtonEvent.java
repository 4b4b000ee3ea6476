// Stand-in for Minecraft's mouse button event: where, which button, and whether shift was held.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, boolean hasShiftDown) {}
