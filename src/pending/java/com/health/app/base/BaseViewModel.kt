package com.health.app.base

/**
 * The screens' shared view model, whose error popup and navigation events the base fragment
 * observes, is ErrorViewModel.
 */
typealias BaseViewModel = ErrorViewModel
