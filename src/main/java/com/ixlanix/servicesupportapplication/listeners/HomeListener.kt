/*
 * Callback receiving the clicked Home item and its position.
 */
package com.ixlanix.servicesupportapplication.listeners

import com.ixlanix.servicesupportapplication.model.pojo.Home

interface HomeListener {

    fun onHomeItemClick( home: Home,position: Int)

}
