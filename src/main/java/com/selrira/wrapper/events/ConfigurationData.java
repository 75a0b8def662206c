package com.selrira.wrapper.events;

public class ConfigurationData {
}
