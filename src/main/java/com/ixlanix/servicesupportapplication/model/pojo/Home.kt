/*
 * Holds one Home record; every property, including the flag and id, is nullable.
 */
package com.ixlanix.servicesupportapplication.model.pojo

class Home(
    var isActive:Boolean?,
    var createDate: String?,
    var lastUpdated: String?,
    var homeId:Int?,
    var homeTitle:String?,
    var homeDetailTitle:String?,
    var homeDescription:String?
)
