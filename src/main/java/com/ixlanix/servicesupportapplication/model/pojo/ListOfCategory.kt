/*
 * Category with a title and a list of ListOfCode items; being Serializable requires ListOfCode to
 * be Serializable too.
 */
package com.ixlanix.servicesupportapplication.model.pojo

import java.io.Serializable

data class ListOfCategory(
    var createDate: String,
    var lastUpdated: String,
    var isActive:Boolean,
    var title: String,
    var listOfItems: List<ListOfCode>) : Serializable
