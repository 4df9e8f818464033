package com.talroro.arad;

/**
 * The settings an application hands to AradApplication through appConfig(). The app uses the
 * defaults, so it holds nothing of its own.
 */
public class AradApplicationConfig {
}
