/*
 * Declares no methods; OpenDoorManager implements it.
 */
package com.taldabex.guanjia.global.business.opendoor;

public interface OpenDoorService {
}
