// Stand-in for the host: Fabric Loader's name remapper; the names here are already the runtime names.
package net.fabricmc.loader.api;

/**
 * No mapping methods, unlike Fabric Loader's resolver.
 */
public class MappingResolver {
}
