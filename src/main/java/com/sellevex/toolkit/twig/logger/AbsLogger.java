package com.sellevex.toolkit.twig.logger;

import com.sellevex.toolkit.twig.LogTuple;

/**
 * Where Twig writes its entries.
 */
public abstract class AbsLogger {

    public abstract void log(LogTuple logTuple);
}
