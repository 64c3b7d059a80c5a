/*
 * Empty abstract base type under which EnvManager stores its EnvSelector.
 */
package com.taldabex.guanjia.env;

public abstract class EnvConfig {
}
