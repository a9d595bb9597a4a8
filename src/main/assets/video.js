(function () {
    if (document.querySelector('video,audio')) {
        window.vcInstance.isHasVideo('YES');
    }
})();
