// Stand-in for the host: Indigo's block render context.
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

public class BlockRenderContext {
}
