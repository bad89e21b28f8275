package com.valmelia.booking.lib.utils.updates

/** The broadcast action an activity receives through onReceiveUpdate. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class UpdateAction(val value: String)
