/*
 * Title and description pair, Serializable so ListOfCategory can serialize its list.
 */
package com.ixlanix.servicesupportapplication.model.pojo

import java.io.Serializable

data class ListOfCode(
    var title: String,
    var description:String) : Serializable
