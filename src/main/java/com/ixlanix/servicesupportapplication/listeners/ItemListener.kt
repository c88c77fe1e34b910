/*
 * Callback receiving the clicked ListOfCategory and its position.
 */
package com.ixlanix.servicesupportapplication.listeners

import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory

interface ItemListener {

    fun onItemClick( listOfCategory: ListOfCategory,position: Int)

}
