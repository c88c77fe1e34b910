/*
 * Holds contact details as plain properties, with no logic of its own.
 */
package com.ixlanix.servicesupportapplication.model.pojo

/**
 * Every property is a mutable nullable String set on its own, and none is derived from another, so
 * any of them may be absent.
 */
class Contact (
     var createDate:String?,
    var lastUpdated:String?,
    var phoneNumberDot:String?,
    var phoneNumber:String?,
    var address:String?,
    var fax:String?,
    var eMail:String?,
    var webSite:String?,
    var webSiteURL:String?,
    var addressWithBreak:String?,
    var tollFreeNumber:String?,
    var tollFreeNumberDot:String?,
    var tollFreeNumberDash:String?,
    var tollFreeGuideLineText:String?,
    var  tollFreeGuideLineTextBreak:String?
)
