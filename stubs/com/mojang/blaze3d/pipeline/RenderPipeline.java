// Stand-in for Minecraft's render pipeline: a name only, nothing is rendered.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
