package com.prinedex.msi2.statefinder.location;

/**
 * Base of the location state finders' settings; each finder casts to its own subclass.
 */
public class MsiLocationStateConfig {
}
