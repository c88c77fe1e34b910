/*
 * Holds six numbered warranty sections, each a title paired with a description.
 */
package com.ixlanix.servicesupportapplication.model.pojo

/**
 * All properties are nullable and set independently, so a section may have a title but no
 * description.
 */
class Warranty(
    var createDate:String?,
    var lastUpdated:String?,
    var titleOne:String?,
    var  titleOneDescription:String?,
    var titleTwo:String?,
    var titleTwoDescription:String?,
    var titleThree:String?,
    var titleThreeDescription:String?,
    var titleFour:String?,
    var  titleFourDescription:String?,
    var titleFive:String?,
    var  titleFiveDescription:String?,
    var titleSix:String?,
    var  titleSixDescription:String?
)
