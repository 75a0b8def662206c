package com.selrira.wrapper.logger;

public interface ILogger {
}
