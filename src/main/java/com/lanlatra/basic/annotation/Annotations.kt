package com.lanlatra.basic.annotation

/** The screen draws under a translucent status bar. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TranslucentStatusBar

/** Marks a screen's class; it carries no settings. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityConfig
