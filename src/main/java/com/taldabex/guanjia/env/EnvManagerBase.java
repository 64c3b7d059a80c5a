/*
 * Empty package-private base class that EnvManager extends; it adds no members.
 */
package com.taldabex.guanjia.env;

abstract class EnvManagerBase {
}
