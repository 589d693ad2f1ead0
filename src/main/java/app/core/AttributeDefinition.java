package app.core;

/**
 * A declared attribute: its name and the default value a validator adds when an element omits it.
 */
public final class AttributeDefinition {
    public final QualifiedName name;
    /** The declared default value, null when the declaration gives none. */
    public final String declaredDefault;

    public AttributeDefinition(QualifiedName name, String declaredDefault) {
        this.name = name;
        this.declaredDefault = declaredDefault;
    }

    /**
     * The value to add for this attribute in context; a missing default is reported through
     * context, with reporter, and gives null.
     */
    public String defaultValue(ValidationContext context, ProblemSource reporter) {
        if (declaredDefault == null) {
            ValidationProblem problem = new ValidationProblem(context.getLocation(),
                    "No default value for attribute \"" + name + "\"", ValidationProblem.ERROR);
            problem.reporter = reporter;
            context.reportProblem(problem);
        }
        return declaredDefault;
    }

    /** The attribute's name, as messages show it. */
    @Override
    public String toString() {
        return name.toString();
    }
}
